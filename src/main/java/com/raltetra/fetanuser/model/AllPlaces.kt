/*
 * Holds a list of Category objects, not Place, under the JSON key all.
 */
package com.raltetra.fetanuser.model

data class AllPlaces(
    var all:ArrayList<Category>
)
