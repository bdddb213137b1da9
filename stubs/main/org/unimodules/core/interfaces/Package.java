/* Stand-in for the Expo/unimodules package interface. */
package org.unimodules.core.interfaces;

/**
 * Lacks the real interface's module-factory methods.
 */
public interface Package {
}
