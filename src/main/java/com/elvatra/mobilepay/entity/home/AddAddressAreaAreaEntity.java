/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.elvatra.mobilepay.entity.home;

public class AddAddressAreaAreaEntity {
}
