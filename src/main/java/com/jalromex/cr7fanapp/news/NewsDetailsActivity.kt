/*
 * Declares an empty activity; type 0 pushes are tested to open it with their key.
 */
package com.jalromex.cr7fanapp.news

import androidx.appcompat.app.AppCompatActivity

class NewsDetailsActivity : AppCompatActivity()
