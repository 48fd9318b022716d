/*
 * Carries user and password to send as a JSON body, strategy defaulting to local.
 */
package com.raltetra.fetanuser.model

data class UsernamePasswordCredential(val user: String,val password:String,val strategy:String="local") : JsonBody()
