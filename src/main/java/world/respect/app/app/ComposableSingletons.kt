/*
 * Holds Compose label and icon lambdas as properties of one object, so every use shares a single
 * lambda instance per slot. Each lambda draws one Material icon or text, and any text is read with
 * stringResource while composing, so it follows the current locale. None of them keep state, and
 * they can be invoked in any order.
 */
package world.respect.app.app

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import world.respect.shared.generated.resources.Res
import world.respect.shared.generated.resources.back
import world.respect.shared.generated.resources.more_options
import world.respect.shared.generated.resources.search
import world.respect.shared.generated.resources.settings

/**
 * Shared composable lambdas used by the app bar.
 */
object ComposableSingletons {

    /**
     * Renders the localized search string as plain Text, with no icon.
     */
    internal val searchLabel
            : @Composable () -> Unit
            = {
        Text(text = stringResource(Res.string.search))
    }
    internal val clearSearchIcon: @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = ""
            )
        }

    /**
     * Icons.Default is an alias for Icons.Filled, so this draws the same vector as
     * filledSearchIcon; the two differ only in that this one gives a spoken description.
     */
    internal val searchIcon: @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = stringResource(Res.string.search)
            )
        }

    /**
     * Uses the filled settings gear, labelled with the localized settings string for accessibility
     * services.
     */
    internal val settingsIcon  : @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.Default.Settings,
                contentDescription = stringResource(Res.string.settings)
            )
        }

    //Nav Back Arrow :
    internal val navigateBackIcon: @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                contentDescription = stringResource(Res.string.back))
        }


    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    internal val filledSearchIcon: @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null)
        }

    /**
     * Draws the vertical three-dot MoreVert icon, labelled with the localized more-options string.
     */
    internal val moreOptionsIcon: @Composable () -> Unit
        = {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = stringResource(Res.string.more_options))
        }


}
