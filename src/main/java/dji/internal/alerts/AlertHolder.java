/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package dji.internal.alerts;

class AlertHolder {
}
