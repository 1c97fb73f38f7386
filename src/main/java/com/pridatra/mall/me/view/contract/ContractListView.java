/*
 * View contract that receives contracts as an ArrayList of ContractResponse.Contract, not a plain
 * List.
 */
package com.pridatra.mall.me.view.contract;

import com.pridatra.app.architecture.ArchitectureView;
import com.pridatra.mall.model.bean.response.ContractResponse;

import java.util.ArrayList;

public interface ContractListView extends ArchitectureView {

    void showContracts(ArrayList<ContractResponse.Contract> contracts);

}
