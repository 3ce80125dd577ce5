package dji.midware.data.manager.P3;

import dji.midware.data.config.P3.ProductType;

// Stand-in for the aircraft's link (simulated): the product type of the linked aircraft.
public class ProductTypeUtil {
    private static final ProductTypeUtil INSTANCE = new ProductTypeUtil();

    public static ProductTypeUtil getInstance() {
        return INSTANCE;
    }

    public ProductType getProductType() {
        return ProductType.ofLinkedAircraft();
    }
}
