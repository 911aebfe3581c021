/*
 * Lists the three snack colours that AppNavigator.showSnack takes.
 */
package com.alvetec.ui.navigation

enum class SnackBarType {
    GREEN,
    RED,
    GRAY
}
