/*
 * Identifies one cached value by five parts. Two keys are equal when every part is equal or both
 * are null, and hashCode combines the same five parts, so keys work as map keys. A null component
 * gives a bare key. StatusBuilder fills in default indexes; the constructor stores exactly what it
 * is given.
 */
package dji.sdksharedlib.keys;

/**
 * The key of one cached value: component, index, an optional sub-component with its index, and
 * the parameter name. Keys with the same five parts are equal.
 */
public class DJISDKCacheKey {
    private final String component;
    private final Integer index;
    private final String subComponent;
    private final Integer subIndex;
    private final String paramKey;

    public DJISDKCacheKey(String component, Integer index, String subComponent, Integer subIndex, String paramKey) {
        this.component = component;
        this.index = index;
        this.subComponent = subComponent;
        this.subIndex = subIndex;
        this.paramKey = paramKey;
    }

    public String getComponent() {
        return component;
    }

    public Integer getIndex() {
        return index;
    }

    public String getSubComponent() {
        return subComponent;
    }

    public Integer getSubIndex() {
        return subIndex;
    }

    public String getParamKey() {
        return paramKey;
    }

    /**
     * Same as getParamKey.
     */
    public String getName() {
        return paramKey;
    }

    private static boolean same(Object a, Object b) {
        // Null-safe equality: two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DJISDKCacheKey)) {
            return false;
        }
        DJISDKCacheKey k = (DJISDKCacheKey) o;
        return same(component, k.component) && same(index, k.index) && same(subComponent, k.subComponent)
                && same(subIndex, k.subIndex) && same(paramKey, k.paramKey);
    }

    @Override
    public int hashCode() {
        // Each part is folded in with factor 31, and a null part counts as 0, matching how equals
        // treats nulls.
        int h = component == null ? 0 : component.hashCode();
        h = h * 31 + (index == null ? 0 : index.hashCode());
        h = h * 31 + (subComponent == null ? 0 : subComponent.hashCode());
        h = h * 31 + (subIndex == null ? 0 : subIndex.hashCode());
        return h * 31 + (paramKey == null ? 0 : paramKey.hashCode());
    }

    @Override
    public String toString() {
        // For example, "RemoteController", 0, no sub-component, "RCName" gives
        // "RemoteController/0/RCName". A sub-component adds "/WifiLink/0" after the index, and a
        // bare key starts with "null".
        return component + "/" + index + (subComponent == null ? "" : "/" + subComponent + "/" + subIndex) + "/" + paramKey;
    }

    /**
     * Fluent builder; build() takes a snapshot, so one builder can make several keys. The index
     * defaults to 0, and so does the sub-index once a sub-component is named.
     */
    public static class StatusBuilder {
        private String component;
        private Integer index;
        private String subComponent;
        private Integer subIndex;
        private String paramKey;

        public StatusBuilder component(String component) {
            this.component = component;
            return this;
        }

        public StatusBuilder index(Integer index) {
            this.index = index;
            return this;
        }

        public StatusBuilder subComponent(String subComponent) {
            this.subComponent = subComponent;
            return this;
        }

        public StatusBuilder subIndex(Integer subIndex) {
            this.subIndex = subIndex;
            return this;
        }

        public StatusBuilder paramKey(String paramKey) {
            this.paramKey = paramKey;
            return this;
        }

        /**
         * parameter, key, param and method all set the same field as paramKey; the last call wins.
         */
        public StatusBuilder parameter(String paramKey) {
            return paramKey(paramKey);
        }

        public StatusBuilder key(String paramKey) {
            return paramKey(paramKey);
        }

        public StatusBuilder param(String paramKey) {
            return paramKey(paramKey);
        }

        public StatusBuilder method(String paramKey) {
            return paramKey(paramKey);
        }

        public DJISDKCacheKey build() {
            // An unset index becomes 0.
            Integer idx = index == null ? Integer.valueOf(0) : index;
            // The sub-index is kept only together with a sub-component. subIndex(3) with no
            // sub-component builds a key whose sub-index is null, while a sub-component with no
            // sub-index gets 0.
            Integer sub = subComponent == null ? null : (subIndex == null ? Integer.valueOf(0) : subIndex);
            return new DJISDKCacheKey(component, idx, subComponent, sub, paramKey);
        }
    }
}
