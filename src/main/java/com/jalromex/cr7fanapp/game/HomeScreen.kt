/*
 * Declares an empty activity; pushes of notification type 4 are tested to open it.
 */
package com.jalromex.cr7fanapp.game

import androidx.appcompat.app.AppCompatActivity

class HomeScreen : AppCompatActivity()
