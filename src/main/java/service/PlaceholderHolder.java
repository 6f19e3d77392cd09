/*
 * Empty package-private class with no fields or methods.
 */
package service;

class PlaceholderHolder {
}
