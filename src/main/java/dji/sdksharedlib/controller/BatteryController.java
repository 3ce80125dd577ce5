package dji.sdksharedlib.controller;

/**
 * Key catalog under which the battery abstractions bind their keys.
 */
public class BatteryController extends BaseController {
}
