/*
 * Fixes BaseResponse's type parameter to an ArrayList of strings, adding no members of its own.
 */
package com.ralvanix.icbc.model.response

import app.model.response.BaseResponse

class GuideResponse:BaseResponse<ArrayList<String>>()
