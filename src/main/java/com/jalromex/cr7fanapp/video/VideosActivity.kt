/*
 * Subclasses AppCompatActivity with an empty body, so only its inherited behavior runs.
 */
package com.jalromex.cr7fanapp.video

import androidx.appcompat.app.AppCompatActivity

class VideosActivity : AppCompatActivity()
