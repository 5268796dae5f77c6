/*
 * An empty-bodied AppCompatActivity subclass; every callback falls through to the inherited
 * implementations.
 */
package com.jalromex.cr7fanapp.wallpaper

import androidx.appcompat.app.AppCompatActivity

class WallPapersActivity : AppCompatActivity()
