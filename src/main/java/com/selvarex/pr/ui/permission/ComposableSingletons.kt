package com.selvarex.pr.ui.permission
