/*
 * Shared Compose pieces for detail screens: a standard item padding, an icon-and-text row, a
 * clickable button with an icon over a label, and a round avatar showing an initial.
 */
package world.respect.app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

fun Modifier.defaultItemPadding() = padding(horizontal = 16.dp, vertical = 8.dp)

@Composable
fun RespectDetailField(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only places the two slots side by side, centered vertically. Any spacing between them has to
    // come from the slots or from the modifier.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        icon()
        text()
    }
}

@Composable
fun RespectQuickActionButton(
    icon: ImageVector,
    onClick: () -> Unit,
    text: String,
) {
    // clickable is applied before padding, so the padded area is part of the touch target as well.
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description is given, so the button is identified by its label text alone.
        Icon(imageVector = icon, contentDescription = null)
        Text(text = text, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
fun RespectPersonAvatar(name: String) {
    Box(
        modifier = Modifier.size(40.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Shows the first character, for example A for Amina Diallo. An empty name leaves the
        // circle blank.
        Text(text = name.take(1))
    }
}
