/*
 * Draws the given amounts as a pie chart with a colored legend underneath.
 */
package com.example.debtappandroid.ui.common.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * One slice per entry, in proportion to its value, and a legend of labels and amounts in the slices' colors.
 */
@Composable
fun PieChart(data: Map<String, Double>) {
    // There are only three colors, so with more entries they repeat by index modulo three and the
    // fourth slice shares the first one's color.
    val colors = listOf(Color(0xFFC62828), Color(0xFF2E7D32), Color(0xFF1565C0))
    val total = data.values.sum()

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Canvas(modifier = Modifier.size(220.dp).padding(16.dp)) {
            // Starting at -90 degrees puts the first slice at twelve o'clock, and each slice
            // starts where the previous one ended. For values 30 and 10 (total 40), the first
            // slice sweeps 270 degrees from -90 and the second sweeps 90 degrees from 180.
            var startAngle = -90f
            data.values.forEachIndexed { index, value ->
                val sweepAngle = (value / total * 360).toFloat()
                drawArc(colors[index % colors.size], startAngle, sweepAngle, useCenter = true)
                startAngle += sweepAngle
            }
        }
        // The legend and the slices both follow the map's iteration order, so each label gets its
        // slice's color. Locale.US keeps a dot as the decimal mark.
        data.entries.forEachIndexed { index, (label, value) ->
            Text(
                text = "$label: ${String.format(Locale.US, "%.2f", value)} €",
                color = colors[index % colors.size],
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
