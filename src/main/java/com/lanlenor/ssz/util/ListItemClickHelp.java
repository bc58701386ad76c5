package com.lanlenor.ssz.util;

/**
 * The click callback the adapters can be given.
 */
public interface ListItemClickHelp {
}
