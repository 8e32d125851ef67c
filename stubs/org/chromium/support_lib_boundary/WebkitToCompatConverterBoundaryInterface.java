// Stand-in for the WebView provider's webkit-to-compat converter boundary interface.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebkitToCompatConverterBoundaryInterface {
    /** A handler that calls the same-named methods on the given settings object. */
    InvocationHandler convertSettings(Object settings);
}
