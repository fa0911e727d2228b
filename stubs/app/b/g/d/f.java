/* Replaces androidx.core notification internals that MainActivity.showNotification calls under compiled names; androidx.core keeps them package-private. */
package b.g.d;

/** A remote input of a notification action. */
public class f {
}
