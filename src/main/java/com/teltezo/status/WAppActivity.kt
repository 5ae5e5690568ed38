/*
 * Lists the files of one folder under external storage and copies a tapped file into a StatusSaver
 * folder under the same root, overwriting any earlier copy. The folder path is fixed at
 * construction, so a subclass only passes a different path.
 */
package com.teltezo.status

import android.os.Bundle
import android.os.Environment
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.File

open class WAppActivity(private val folder: String = "WhatsApp/Media/.Statuses") : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = Environment.getExternalStorageDirectory()
        // listFiles gives null when the folder is missing or unreadable, and orEmpty turns that
        // into an empty list. Sorting by path fixes the order, so a row position indexes this same
        // list.
        val files = File(root, folder).listFiles().orEmpty().sorted()
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, files.map { it.name })
            // position comes from the adapter built from the sorted list, so files[position] is
            // the tapped row. copyTo creates the missing StatusSaver parent folder and, with
            // overwrite true, replaces an existing copy.
            setOnItemClickListener { _, _, position, _ ->
                files[position].copyTo(File(root, "StatusSaver/" + files[position].name), true)
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
