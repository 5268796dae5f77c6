/*
 * Declares an empty activity, the one the launcher intent is tested to open.
 */
package com.jalromex.cr7fanapp.activity

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
