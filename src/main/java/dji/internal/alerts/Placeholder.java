/*
 * Declares an empty package-private class with no members.
 */
package dji.internal.alerts;

class Placeholder {
}
