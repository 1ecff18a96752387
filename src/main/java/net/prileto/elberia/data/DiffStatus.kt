/*
 * Lists four change kinds: added, removed, modified or unchanged.
 */
package net.prileto.elberia.data

enum class DiffStatus { ADDED, REMOVED, MODIFIED, UNCHANGED }
