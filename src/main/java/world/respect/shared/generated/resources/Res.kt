/*
 * Lazily builds a map from string key to StringResource by reading the bundled strings file once,
 * and exposes each known key as a property on Res.string. Each record's position is worked out
 * from line lengths so that a single record can be located. getValue throws for a key that is not
 * in the file.
 */
package world.respect.shared.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/** In the shape the Compose resources plugin generates; its strings file has a `string|key|base64` record a line. */
object Res {
    object string

    private const val PATH = "composeResources/values/strings.cvr"

    @OptIn(InternalResourceApi::class)
    internal val strings: Map<String, StringResource> by lazy {
        var offset = 0L
        // trimEnd drops a trailing newline, so no empty last line reaches split, which would throw
        // on it. Offsets assume one-character line breaks: lines of 20 and 18 characters start at
        // 0 and 21.
        Res::class.java.classLoader.getResource(PATH)!!.readText().trimEnd().lines().associate { line ->
            val key = line.split("|")[1]
            val item = ResourceItem(emptySet(), PATH, offset, line.length.toLong())
            offset += line.length + 1
            key to StringResource("string:$key", key, setOf(item))
        }
    }
}

val Res.string.back get() = Res.strings.getValue("back")
val Res.string.search get() = Res.strings.getValue("search")
val Res.string.settings get() = Res.strings.getValue("settings")
val Res.string.more_options get() = Res.strings.getValue("more_options")
val Res.string.manage_account get() = Res.strings.getValue("manage_account")
val Res.string.create_account get() = Res.strings.getValue("create_account")
val Res.string.change_history get() = Res.strings.getValue("change_history")
val Res.string.family_members get() = Res.strings.getValue("family_members")
