package com.elvatra.mobilepay.entity.home;

/**
 * An area of the area tree; children is 1 when it has sub-areas (the fields of AddAddressAreaEntity).
 */
public class CityEntity extends AddAddressAreaEntity {
}
