package dji.thirdparty.gson.annotations;

// Stand-in for the repackaged Gson's field-name annotation. The real Gson does not know this type and
// ignores it, which MissionWaypoint relies on (see GUIDE, Build).

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface SerializedName {
    String value();
}
