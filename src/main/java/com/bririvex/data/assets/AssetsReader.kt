/*
 * Loads the bundled menu JSON from the app's assets and parses it with Gson into the menu DTO.
 * readMenu reads the whole asset as UTF-8 text through readFileAsString, then unwraps the menu
 * from the parsed response.
 */
package com.bririvex.data.assets

import android.content.res.AssetManager
import com.google.gson.Gson
import com.bririvex.data.api.MenuApi
import java.io.BufferedReader
import java.io.InputStreamReader

class AssetsReader(val assetManager: AssetManager) {
    fun readMenu(): MenuApi.Dto.Menu {
        val text = readFileAsString(MENU_JSON)
        return Gson().fromJson(text, MenuApi.Dto.MenuResponse::class.java).menu
    }

    private fun readFileAsString(fileName: String): String {
        var reader: BufferedReader? = null
        // Any exception while opening or reading is printed and replaced by an empty string, so
        // the caller receives text rather than the exception.
        return try {
            val bufferedReader =
                BufferedReader(InputStreamReader(assetManager.open(fileName), Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
            reader = bufferedReader
            bufferedReader.use {
                it.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                // ignore failures while closing
            }
        }
    }

    companion object {
        private const val MENU_JSON = "interest_places.json"
    }
}
