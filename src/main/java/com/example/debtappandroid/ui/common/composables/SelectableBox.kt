/*
 * Draws a 40dp-tall two-part toggle for the two PaymentOption values: a left rectangle for Owe and
 * a right panel with a slanted left edge for Owed. Tapping a part reports its option through
 * onSelectedOptionChange. The caller keeps the selection and passes it back in, which swaps the
 * theme colors between the parts.
 */
package com.example.debtappandroid.ui.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SelectableBox(selectedOption: PaymentOption, onSelectedOptionChange: (PaymentOption) -> Unit) {
    // Both colors flip together, so each part's background is the other part's text color; with
    // Owe selected, the left part gets the primary background.
    val colorPrimary = if (selectedOption == PaymentOption.Owe) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
    val colorSecondary = if (selectedOption == PaymentOption.Owe) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        // Left half as a rectangle
        val leftHalfShape = GenericShape { layoutSize, _ ->
            moveTo(0f, layoutSize.height)
            lineTo(0f, 0f)
            lineTo(layoutSize.width / 2, 0f)
            lineTo(layoutSize.width / 2, layoutSize.height)
            close()
        }
        // Right half with a slanted left edge
        val rightHalfShape = GenericShape { layoutSize, _ ->
            moveTo(layoutSize.width / 2, 0f)
            // The bottom of the slanted edge sits 10% of the half-width left of center: for a
            // width of 400 it runs from x=200 at the top to x=180 at the bottom, overlapping the
            // left rectangle in a small triangle.
            lineTo(layoutSize.width / 2 - layoutSize.width / 2 * 0.1f, layoutSize.height)
            lineTo(layoutSize.width, layoutSize.height)
            lineTo(layoutSize.width, 0f)
            close()
        }

        // Each part fills the whole outer box and is cut to its half only by its clip shape; the
        // parent's 40dp constraint holds height(200.dp) to 40dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .graphicsLayer {
                    shape = leftHalfShape
                    clip = true
                }
                .clickable { onSelectedOptionChange(PaymentOption.Owe) }
                .background(colorPrimary)
        ) {
            Text(
                text = "Deudas",
                modifier = Modifier.padding(start = 10.dp),
                color = colorSecondary,
                fontSize = 18.sp
            )
        }
        // Drawn after the left part, so the right part's color covers the overlap triangle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .graphicsLayer {
                    shape = rightHalfShape
                    clip = true
                }
                .background(Color.Red)
                .clickable { onSelectedOptionChange(PaymentOption.Owed) }
                .background(colorSecondary)
        ) {
            // Placed bottom-right, away from the slanted edge's top.
            Text(
                text = "Cobros",
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp),
                color = colorPrimary,
                fontSize = 18.sp
            )
        }
    }
}

/**
 * Owe: what the user owes (Deudas). Owed: what is owed to the user (Cobros).
 */
enum class PaymentOption { Owe, Owed }
