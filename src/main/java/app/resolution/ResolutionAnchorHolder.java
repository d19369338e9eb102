/*
 * Holds one shared PlayCoreLogger named ResolutionAnchorProvider.
 */
package app.resolution;

import logging.PlayCoreLogger;

public abstract class ResolutionAnchorHolder {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ResolutionAnchorProvider", 0, false);

}
