/*
 * Open base class that only stores an integer kind given at construction.
 */
package util

open class SupportUtils(@JvmField val kind: Int) {
}
