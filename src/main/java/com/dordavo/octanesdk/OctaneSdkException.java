package com.dordavo.octanesdk;

/**
 * Use to communicate error conditions discovered by the SDK.
 */
public class OctaneSdkException
        extends Exception {
    /**
     * A fixed id keeps serialized exceptions compatible across builds.
     */
    private static final long serialVersionUID = 480262518308412173L;

    /**
     * Protected, so only the package and subclasses create this exception.
     */
    protected OctaneSdkException(String message) {
        super(message);
    }
}
