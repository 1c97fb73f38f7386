// Stand-in for the not-served TakePhoto library (org.devio.takephoto, not served on Maven Central): asked before each TakePhoto call whether it may run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
