// Stands in for permissions.dispatcher.RuntimePermissions (PermissionsDispatcher, not served here):
// the marker annotation only; no code is generated from it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
