package com.seldedex.ma2.view.in_app_browser
