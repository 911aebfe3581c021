package com.alvetec.data.data.repository.common
