/*
 * Holds one required, mutable outCode string as a request payload, with no defaults.
 */
package com.ralvanix.icbc.model.request

class GoodsInfoRequest (var outCode:String)
