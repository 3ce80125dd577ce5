package dji.sdksharedlib.controller;

/**
 * Base of the controller key catalogs.
 */
public class BaseController {
}
