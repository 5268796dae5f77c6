/*
 * Declares an empty activity; notification types 5 and 6 are tested to open it.
 */
package com.jalromex.cr7fanapp.matches

import androidx.appcompat.app.AppCompatActivity

class MatchesActivity : AppCompatActivity()
