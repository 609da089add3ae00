/* Stand-in for the platform's metadata of an applied project; this module reads none of it. */
package com.e1c.g5rt.appengine.core.mdd.common.prjdescr;

public interface IProjectInfoRtMetadata {
}
