/* Stand-in for the platform's kind of environment; this module names no constant of it. */
package com.e1c.g5rt.appengine.core.rtmetadata.api;

public enum EnvironmentKind {
}
