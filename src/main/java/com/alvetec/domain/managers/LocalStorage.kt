/*
 * Stores the app's dark mode setting as an integer value.
 */
package com.alvetec.domain.managers

interface LocalStorage {
    var darkMode: Int
}
