/*
 * Empty marker interface that the menu and user-status data sources extend.
 */
package com.bririvex.data.datasource

interface BaseDataSource {
}
