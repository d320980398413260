// omsdk_v_1_0
