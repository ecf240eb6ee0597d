/*
 * Copies the bundled database from the app's assets into the app's database directory when the
 * target file is missing or smaller than an expected byte count, then lets SQLiteAssetHelper open
 * that file. The check runs in the initializer, so the copy finishes during construction, before
 * any readableDatabase call.
 */
package com.bririvex.data.database

import android.content.Context
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class AssetsSqLiteDatabase(val context: Context) :
		SQLiteAssetHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

	init {
		// Runs before any database handle is requested, so the helper finds a complete file.
		checkDataBaseFile()
	}

	private fun checkDataBaseFile() {
		if (!databaseExists()) {
			transferDatabaseFromAssets()
		}
	}

	// A file smaller than the bundled database is treated as missing or incomplete.
	private fun databaseExists(): Boolean {
		val dbFile = File(getDatabasePath())
		return dbFile.exists() && dbFile.length() >= DATABASE_SIZE
	}

	private fun getDatabasePath(): String {
		return context.getDatabasePath(DATABASE_NAME).path
	}

	private fun transferDatabaseFromAssets() {
		val inputStream = context.assets.open(DATABASE_NAME)
		// Creates the databases directory if it is missing; otherwise FileOutputStream could not
		// create the file.
		File(getDatabasePath()).parentFile?.mkdirs()
		// use closes both streams even if the copy throws.
		inputStream.use { input -> FileOutputStream(getDatabasePath()).use { copyFile(input, it) } }
	}

	private fun copyFile(inputStream: InputStream, outputStream: OutputStream) {
		val buffer = ByteArray(1024)
		var length: Int
		// read returns -1 at end of stream; only the bytes read in each pass are written, so a
		// short final chunk adds no trailing bytes.
		while (inputStream.read(buffer).also { length = it } != -1) {
			outputStream.write(buffer, 0, length)
		}
	}

	companion object {
		private const val DATABASE_NAME = "database.db"
		private const val DATABASE_VERSION = 1
		private const val DATABASE_SIZE = 9458688L
	}
}
