package com.elvatra.mobilepay.entity;

/**
 * Row type the benefit lists bind to BenefitHolder; nothing reads a field of it.
 */
public class MenuEntity {
}
