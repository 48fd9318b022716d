/*
 * Holds the category list that Gson reads from the JSON key all.
 */
package com.raltetra.fetanuser.model

data class AllCategoriesResponse(
    var all:ArrayList<Category>
)
