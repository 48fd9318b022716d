package com.raltetra.fetanuser.model

/** A request body that is sent as JSON: the credentials posted to /authentication. */
abstract class JsonBody
