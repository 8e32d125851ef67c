// Stand-in for the WebView provider's statics boundary interface.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
    String getVersion();
}
