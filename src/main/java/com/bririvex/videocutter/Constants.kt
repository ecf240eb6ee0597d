/*
 * Holds the shared preferences file name and a database file name.
 */
package com.bririvex.videocutter

object Constants {
    val PREFS_NAME = "prefs"
    val database_name = "database.db"

}
