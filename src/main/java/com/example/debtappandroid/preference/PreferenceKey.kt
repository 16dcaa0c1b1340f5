/*
 * Holds the DataStore Preferences key under which a string token is stored and read.
 */
package com.example.debtappandroid.preference

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKey {
    val TOKEN: Preferences.Key<String> = stringPreferencesKey("token")
}
