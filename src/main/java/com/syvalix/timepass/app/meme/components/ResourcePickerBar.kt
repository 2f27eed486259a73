package com.syvalix.timepass.app.meme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.tokens.TimepassColors

/**
 * The bar over a background or audio step of the meme template: the step's [title], a button that
 * adds the step's resource (or changes it once the step has one) and, for steps taken with the
 * camera, a camera button. A required step says so.
 */
@Composable
fun ResourcePickerBar(
    modifier: Modifier = Modifier,
    title: String,
    hasUserInput: Boolean,
    onClick: () -> Unit,
    isRequired: Boolean,
    onCameraClick: (() -> Unit)?,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(12.dp)
            .background(TimepassColors.deepTeal, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = if (isRequired) "$title *" else title, color = TimepassColors.white, modifier = Modifier.weight(1f))
        if (onCameraClick != null) IconButton(onClick = onCameraClick) {
            Icon(Icons.Filled.PhotoCamera, contentDescription = "Camera", tint = TimepassColors.white)
        }
        Button(onClick = onClick) {
            Text(text = if (hasUserInput) "Change" else "Add")
        }
    }
}
